/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.zalrora.android.dev;

public class DataBindingTriggerClass {
}
