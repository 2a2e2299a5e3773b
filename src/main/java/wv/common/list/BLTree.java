/*
 * Keeps Comparable keys in sorted order in a multiway tree and answers lookups both by key and by
 * position. The children of all nodes on one level form one chain linked by right and thread; each
 * node's left is its first child, its height is its child count and its size counts the items
 * below it. A red node has items as children, and a sentinel item with a null key stays first,
 * which is why size subtracts one. insert splits a node at _2m children on the way down, and
 * delete merges or borrows at _m or fewer, each restarting from the parent.
 */
package wv.common.list;

public class BLTree {
	public final int _m, _2m,_mPlus;
	private TreeNode root;
	public BLTree(int order){
		_m=order;
		_2m=order*2;
		_mPlus=order+1;
		
		root=new TreeNode();
		root.red=true;
		root.left=new TreeNode(true);
		root.left.parent=root;
		root.height=1;
		root.size=1;
	}
	
	public int size(){
		return root.size-1;
	}
	
	public Object search(Comparable key){
		return search(root,key);
	}
	/**
	 * The scan stops at the first child whose key is greater than key, so pre is the last child
	 * whose key is not greater; a null key never stops it, so the sentinel cannot end the scan.
	 */
	private Object search(TreeNode node,Comparable key){
		TreeNode cur,pre;
		int start;
		cur=node.left;
		pre=cur;
		start=0;
		
		while(start<node.height){
			if(cur.key!=null && key.compareTo(cur.key)<0) break;
			pre=cur;
			cur=cur.right;
			start++;
		}
		
		// At the item level only an equal key counts; higher up the search descends into pre, the
		// only subtree that can hold key.
		if(node.red){
			if(pre.key!=null && pre.key.equals(key)){
				return pre.item;
			}else{
				return null;
			}
		}else{
			return search(pre,key);
		}
	}
	
	public Object get(int index){
		// Positions inside the tree are 1-based and position 1 is the sentinel, so index 0 becomes
		// 2, the first real item; an index past root.size returns null.
		index+=2;
		if(index>root.size){
			return null;
		}else{
			return get(root,index);
		}
	}
	private Object get(TreeNode node,int index){
		int start=0;
		TreeNode cur=node.left;
		TreeNode temp=cur.right;
		int cursize=0;
		// Child sizes are added up until the running total reaches index: with children sized 3
		// and 4, index 5 stops at the second child and continues there with index 2.
		while(start<node.height){
			if(index<=cur.size+cursize){
				break;
			}
			cursize+=cur.size;
			cur=temp;
			temp=temp.right;
			start++;
		}
		
		if(node.red){
			return cur.item;
		}else{
			return get(cur,index-cursize);
		}
	}
	
	public Object insert(Comparable key,Object value){
		return insert(root,key,value);
	}
	private Object insert(TreeNode node,Comparable key,Object value){
		// A full node is split first and the insert restarts at the parent returned by subNode, so
		// the node that finally takes the new item has fewer than _2m children.
		if(node.height>=_2m){
			return insert(subNode(node),key,value);
		}
		TreeNode cur,pre,next;
		int start;
		cur=node.left;
		pre=cur;
		start=0;
		
		while(start<node.height){
			if(cur.key!=null && key.compareTo(cur.key)<0) break;
			pre=cur;
			cur=cur.right;
			start++;
		}
		
		if(node.red){
			// An equal key replaces the stored item and returns the old one, leaving sizes and
			// heights unchanged.
			if(pre.key!=null && pre.key.equals(key)){
				Object old=pre.item;
				pre.item=value;
				return old;
			}else{
				// The new item goes right after pre in the level chain, and the thread of the item
				// that followed is fixed, though that item may belong to the next node.
				next=new TreeNode(true,key);
				next.size=1;
				next.parent=node;
				next.right=pre.right;
				next.thread=pre;
				next.item=value;
				if(pre.right!=null){
					pre.right.thread=next;
				}
				pre.right=next;
				node.height++;
				node.addSize(1);
				return null;
			}
		}else{
			return insert(pre,key,value);
		}
	}
	private TreeNode subNode(TreeNode cur){
		//检查根节点以处理增加树高度
		if(cur.parent==null){
			root=new TreeNode();
			root.left=cur;
			root.height=1;
			cur.parent=root;
			root.size=cur.size;
		}
		
		TreeNode temp,right;
		int size,sizen=0,i=0;
		temp=cur.left;
		
		//分裂大小
		size=0;
		
		// The first _m children stay in cur; the child at position _m opens the new sibling right,
		// which takes that child's key and cur's red flag, and children _m to _2m-1 move to it.
		// With order 2, a node of 4 children becomes two nodes of 2.
		for(i=0;i<_m;i++){
			size+=temp.size;
			temp=temp.right;
		}
		
		right=new TreeNode(cur.red,temp.key);
		right.parent=cur.parent;
		right.left=temp;
		temp.parent=right;
		right.thread=cur;
		right.right=cur.right;
		if(cur.right!=null){
			cur.right.thread=right;
		}
		cur.right=right;
		
		i=_m;
		while(i<_2m){
			sizen+=temp.size;
			temp.parent=right;
			temp=temp.right;
			i++;
		}
		
		
		cur.size=size;
		right.size=sizen;
		cur.height=_m;
		right.height=_m;
		// The parent gains one child, but its size stays the same because the items below it are
		// unchanged.
		cur.parent.height++;
		
		return cur.parent;
	}
	/**
	 * Prints the total count, then each level's whole chain of key(size) pairs, going down the
	 * leftmost path until a node has no children.
	 */
	public void print(){
		System.out.println(root.size);
		print(root);
	}
	private void print(TreeNode node){
		TreeNode cur=node.left;
		if(cur==null) return;
		do{
			System.out.print(cur.key);
			System.out.print('(');
			System.out.print(cur.size);
			System.out.print(')');
			System.out.print(',');
			cur=cur.right;
		}while(cur!=null);
		System.out.println();
		print(node.left);
	}
	
	public Object delete(Comparable key){
		return delete(root,key);
	}
	private Object delete(TreeNode node,Comparable key){
		TreeNode cur,pre,next;
		int start;
		
		// A node with _m or fewer children is fixed before descending: it merges with a
		// same-parent sibling that also has _m or fewer, or else takes one child from that sibling
		// and updates both counts.
		if(node.height<_mPlus){
			if(node.right!=null && node.right.parent==node.parent){
				next=node.right;
				if(next.height<=_m){
					return delete(combineNode(node,next),key);
				}else{
					//将右侧兄弟节点的第一个子节点移入当前节点
					cur=next.left;
					next.left=cur.right;
					
					//修改key
					next.updateKey(next.left.key);
					
					cur.parent=node;
					next.height--;
					node.height++;
					next.size-=cur.size;
					node.size+=cur.size;
				}
			}else if(node.thread!=null && node.thread.parent==node.parent){
				pre=node.thread;
				if(pre.height<=_m){
					return delete(combineNode(pre,node),key);
				}else{
					//将左侧兄弟节点的最后一个子节点移入当前节点
					cur=node.left;
					// node.left.thread is the left sibling's last child, because the children of
					// one level share one chain.
					next=cur.thread;
					node.left=next;
					
					//修改key
					node.updateKey(node.left.key);
					
					next.parent=node;
					pre.height--;
					node.height++;
					pre.size-=next.size;
					node.size+=next.size;
				}
			}else if(node.height==1 && !node.red){
				root=node.left;
				root.parent=null;
				return delete(root,key);
			}
		}
		
		cur=node.left;
		pre=cur;
		start=0;
		while(start<node.height){
			if(cur.key!=null && key.compareTo(cur.key)<0) break;
			pre=cur;
			cur=cur.right;
			start++;
		}
		
		if(node.red){
			if(pre.key!=null && pre.key.equals(key)){
				// Because the sentinel stays first, every real item has a thread to unlink from;
				// if the removed item was the node's first child, the node's left and key move to
				// the next child.
				pre.thread.right=pre.right;
				if(pre.right!=null){
					pre.right.thread=pre.thread;
				}
				pre.destory();
				if(node.left==pre){
					//修改key
					node.left=cur;
					node.updateKey(cur.key);
				}
				node.addSize(-1);
				node.height--;
				return pre.item;
			}else{
				return null;
			}
		}else{
			return delete(pre,key);
		}
	}
	
	/**
	 * Appends right's children to left. The level chain needs no relinking because they already
	 * follow left's last child; only parents, size and height move, and the parent loses one
	 * child.
	 */
	private TreeNode combineNode(TreeNode left,TreeNode right){
		left.right=right.right;
		if(right.right!=null){
			right.right.thread=left;
		}
		
		int size,i=0;
		TreeNode temp=right.left;
		size=0;
		
		while(i<right.height){
			temp.parent=left;
			size+=temp.size;
			temp=temp.right;
			i++;
		}
		
		left.size+=size;
		left.height+=right.height;
		left.parent.height--;
		
		right.destory();
		return left.parent;
	}
}
