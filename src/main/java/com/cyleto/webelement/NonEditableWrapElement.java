package com.cyleto.webelement;

/**
 * A wrapped element that is read, not edited.
 */
public interface NonEditableWrapElement extends WrapElement {

    String getValue();
}
