/*
 * Empty common supertype for the sheet row classes that extend it.
 */
package com.pellatra.bean.dpBean;

public class DpBase {
}
