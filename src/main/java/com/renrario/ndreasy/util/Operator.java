/*
 * String codes "1" to "3" for three mobile operators, which Utils.getOperator turns into display
 * names.
 */
package com.renrario.ndreasy.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class Operator {
    public static final String AIS = "1";
    public static final String DTAC = "2";
    public static final String TRUEMOVE = "3";

    @Retention(RetentionPolicy.SOURCE)
    public @interface OperatorType {
    }
}
