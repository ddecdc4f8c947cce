/*
 * Input wrapper whose editing methods come from AbstractEditableWrapWebElement; it only forwards
 * name, locator and parent.
 */
package com.cyleto.webelement;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * A wrapped input element.
 */
public class InputImpl extends AbstractEditableWrapWebElement {

    public InputImpl(String name, By by, WebElement parent) {
        super(name, by, parent);
    }
}
