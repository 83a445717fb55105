package com.pellatra.util;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import java.util.Set;

/**
 * Checks an imported row against its javax.validation annotations: null when it passes, else the
 * messages of the failed rules joined by ";".
 */
public class EasyExcelValidateHelper {

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    public static <T> String validateEntity(T obj) {
        Set<ConstraintViolation<T>> set = VALIDATOR.validate(obj);
        if (set.isEmpty()) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (ConstraintViolation<T> cv : set) {
            result.append(cv.getMessage()).append(";");
        }
        return result.toString();
    }
}
