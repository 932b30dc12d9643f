// Stand-in for cocos2d-x's engine activity, which is not rebuilt: a plain Activity, nothing more.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
