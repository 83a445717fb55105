/*
 * Declares an empty service contract with no methods.
 */
package com.pellatra.service;

public interface TaskService {
}
