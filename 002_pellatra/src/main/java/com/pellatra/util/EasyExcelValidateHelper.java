package com.pellatra.util;

import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * Checks an imported Excel row against its javax.validation constraints.
 */
public class EasyExcelValidateHelper {

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /** The constraint messages of the row joined by ";", or "" when it is valid. */
    public static <T> String validateEntity(T obj) {
        Set<ConstraintViolation<T>> violations = VALIDATOR.validate(obj);
        return violations.stream().map(ConstraintViolation::getMessage).sorted().collect(Collectors.joining(";"));
    }
}
