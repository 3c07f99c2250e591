/*
 * An RxJava Consumer for a Boolean. When the value is true, it calls addCallback(null) on the
 * LocationManager singleton. When it is false, it does nothing.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.location.LocationManager;

import io.reactivex.functions.Consumer;

/**
 * The owner fragment is kept only as a reference; accept never reads it.
 */
class BooleanConsumer implements Consumer<Boolean> {

    final ProvideFragment owner;

    BooleanConsumer(ProvideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if(aBoolean){
            LocationManager.getInstance().addCallback(null);
        }
    }
}
