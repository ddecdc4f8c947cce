/*
 * Button wrapper that only passes name, locator and parent up to
 * AbstractNonEditableWrapWebElement.
 */
package com.cyleto.webelement;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * A wrapped button element.
 */
public class ButtonImpl extends AbstractNonEditableWrapWebElement {

    public ButtonImpl(String name, By by, WebElement parent) {
        super(name, by, parent);
    }
}
