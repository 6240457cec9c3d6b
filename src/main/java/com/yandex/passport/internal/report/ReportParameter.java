package com.yandex.passport.internal.report;

public interface ReportParameter {

    String getName();
    
    String getValue();
    
    abstract class ReportParameterDefaults {
        /**
         * Ignores its argument and returns true, so every parameter that delegates here is always
         * enabled.
         */
        public static boolean isEnabled(ReportParameter reportParameter) {
            return true;
        }
    }

    boolean isEnabled();
}
