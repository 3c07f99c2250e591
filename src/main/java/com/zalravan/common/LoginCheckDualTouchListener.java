/*
 * Feeds touch events from the login-check host's view into its scale and gesture detectors and
 * reports the event as consumed only when both accept it.
 */
package com.zalravan.common;

import android.view.MotionEvent;
import android.view.View;

class LoginCheckDualTouchListener implements View.OnTouchListener {final LoginCheckResponseListener host;LoginCheckDualTouchListener(LoginCheckResponseListener host) {this.host = host; }
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Because && short-circuits, the gesture detector receives the event only when the
                // scale detector returns true.
                return host.reference.scaleDetector.onTouchEvent(event) && host.reference.gestureDetector.onTouchEvent(event);
            }
        }
