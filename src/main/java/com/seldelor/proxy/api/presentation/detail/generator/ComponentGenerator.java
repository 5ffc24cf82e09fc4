package com.seldelor.proxy.api.presentation.detail.generator;

import com.seldelor.platform.model.Guid;
import com.seldelor.proxy.api.presentation.detail.data.Plain;

/**
 * Makes the cells of one field of an object's table.
 */
public class ComponentGenerator extends IGenerator {

    private static final long serialVersionUID = 1L;

    private Guid id_;

    public ComponentGenerator(Plain plain, Guid id) {
        this.plain = plain;
        id_ = id;
    }

    /** A label cell showing the text. */
    public Object generateLabel(String text) {
        TextGenerator label = new TextGenerator();
        label.setValue(plain, text);
        return label;
    }
}
