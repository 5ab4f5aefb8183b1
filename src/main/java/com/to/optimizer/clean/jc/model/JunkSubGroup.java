package com.to.optimizer.clean.jc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that stands for a set of folders; cleaning it deletes every path in the list.
 */
public class JunkSubGroup extends JunkChild {
    private List<String> paths = new ArrayList<>();

    public List<String> getPaths() {
        return this.paths;
    }
}
