/*
 * Gives read-only wrappers their base: both constructors pass straight to WrapElementImpl, and
 * getValue reads the element's value attribute through the inherited getAttribute.
 */
package com.cyleto.webelement;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Abstract class for implementing {@link NonEditableWrapElement}
 * 
 */
public abstract class AbstractNonEditableWrapWebElement extends WrapElementImpl implements NonEditableWrapElement {

	AbstractNonEditableWrapWebElement(By by) {
		super(by);
	}

	/**
	 * The name and parent element are only handed on; how WrapElementImpl uses them is not decided
	 * here.
	 */
	AbstractNonEditableWrapWebElement(String elementName, By by, WebElement parent) {
		super(elementName, by, parent);
	}

	@Override
	public String getValue() {
		return getAttribute("value");
	}

}
