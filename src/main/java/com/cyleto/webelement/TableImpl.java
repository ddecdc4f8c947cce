/*
 * Table wrapper that only forwards name, locator and parent to WrapElementImpl.
 */
package com.cyleto.webelement;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * A wrapped table element.
 */
public class TableImpl extends WrapElementImpl {

    public TableImpl(String name, By by, WebElement parent) {
        super(name, by, parent);
    }
}
