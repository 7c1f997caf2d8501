/*
 * Click listener that passes the item as an untyped Object, which receivers must cast.
 */
package com.SoltaNia.Makeup.utility;

public interface ICallBackClick {
    void onClick(Object object);
    void onLongClick(Object object);
}
