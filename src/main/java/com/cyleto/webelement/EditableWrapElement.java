package com.cyleto.webelement;

/**
 * A wrapped element whose text can be edited.
 */
public interface EditableWrapElement extends WrapElement {

    void addText(String newText);

    void setText(String newText);

    void clearText();

    boolean isEditable();
}
