package com.cyleto.webelement;

import org.openqa.selenium.By;

/**
 * Abstract class for implementing {@link NonEditableWrapElement}
 * 
 */
public abstract class AbstractNonEditableWrapWebElement extends WrapWebElement implements NonEditableWrapElement {

	AbstractNonEditableWrapWebElement(By by) {
		super(by);
	}

	@Override
	public String getValue() {
		// Reads the "value" attribute through the proxy, so the same lookup handling as other
		// calls applies.
		return getAttribute("value");
	}

}
