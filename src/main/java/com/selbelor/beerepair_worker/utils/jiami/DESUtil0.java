/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.selbelor.beerepair_worker.utils.jiami;

public class DESUtil0 {

}
