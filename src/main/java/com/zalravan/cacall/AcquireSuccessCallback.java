/*
 * Callback given to updateFaceDetection by ActivityDelayedTask; on success it sets beautyOff on
 * the acquire activity to true.
 */
package com.zalravan.cacall;

import com.zalravan.common.SuccessCallback;

class AcquireSuccessCallback implements SuccessCallback
{
    final ActivityDelayedTask parent;

    AcquireSuccessCallback(ActivityDelayedTask parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess()
    {
        this.parent.activity.beautyOff = true;
    }
}
