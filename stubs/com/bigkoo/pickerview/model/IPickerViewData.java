/*
 * Part of the replacement of Android-PickerView 3.x (com.contrarywind:Android-PickerView, which no
 * registry serves).
 */
package com.bigkoo.pickerview.model;

/** An option that says its own text; other options show their toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
