/*
 * Empty Activity base extended by the trampoline activities in this package.
 */
package com.velvelio.carfriend.target;

import android.app.Activity;

public abstract class AbstractTargetAct extends Activity {
}
