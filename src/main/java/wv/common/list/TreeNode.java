/*
 * Linked tree node whose subtree counts and keys are kept up to date by walking up the parent
 * chain; destory only unlinks neighbours.
 */
package wv.common.list;

import wv.common.api.IDestory;

/**
 * 树节点
 */
class TreeNode implements IDestory {

    public Object item;
    public boolean red = false;
    public int height = 0;
    public int size = 1;
    public TreeNode parent = null;
    public TreeNode left = null;
    public TreeNode right = null;
    public TreeNode thread = null;
    public Comparable key = null;


    /*构造*/
    public TreeNode() {
    }

    public TreeNode(boolean red) {
        this.red = red;
    }

    public TreeNode(boolean red, Comparable key) {
        this.key = key;
        this.red = red;
    }

    /*added the node num */
    public void addSize(int size) {
        // Adds the delta here and recursively to every ancestor up to the root.
        this.size = this.size + size;
        if (this.parent != null) {
            this.parent.addSize(size);
        }
    }

    /* 设置key，若为父节点的左子节点则向上传递 */
    public void updateKey(Comparable key) {
        this.key = key;
        // The key climbs only through left-child links: if this is the left child of P and P the
        // right child of G, P gets the key and G does not.
        if (this.parent != null && this.parent.left == this) {
            this.parent.updateKey(key);
        }
    }

    @Override
    public void destory() {
        parent = null;
        left = null;
        right = null;
        thread = null;
    }
}
