package com.to.optimizer.clean.jc.model;

/**
 * A row that stands for one CleanItem.
 */
public class JunkItemNode extends JunkChild {
}
