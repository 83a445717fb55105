/*
 * Declares an empty class with no members, annotations or behavior.
 */
package com.pellatra.service.impl;

public class DemoServiceImpl {}
