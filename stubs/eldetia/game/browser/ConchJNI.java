// Stand-in for the LayaNative engine's JNI bridge, which is not rebuilt here:
// where the engine would run the script in the game, it logs it under the tag "ConchJNI".
package eldetia.game.browser;

import android.util.Log;

public class ConchJNI {

    public static void RunJS(String js) {
        Log.i("ConchJNI", js);
    }
}
