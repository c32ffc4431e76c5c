/*
 * Declares an empty public class with no fields or methods.
 */
package com.mivarex.flutter_toolbox;

public class DataBindingInfo {
}
