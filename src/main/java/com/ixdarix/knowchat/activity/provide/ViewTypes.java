/*
 * Integer view type constants 1 to 4, plus an empty annotation named ViewTypeDef.
 */
package com.ixdarix.knowchat.activity.provide;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ViewTypes {

    int TYPE_PRIMARY = 1;
    int TYPE_SECONDARY = 2;
    int TYPE_TERTIARY = 3;
    int TYPE_QUATERNARY = 4;

    /**
     * Source retention means the annotation is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewTypeDef {
    }

}
