/*
 * Empty class with no fields or methods, so it holds no behaviour.
 */
package com.quarerix.rocketboostily;

public class DataBindingTriggerClass {

}
