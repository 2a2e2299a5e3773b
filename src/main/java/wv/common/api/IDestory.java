package wv.common.api;

/**
 * Something that holds threads, sockets or other resources and releases them when destroyed.
 */
public interface IDestory {
	void destory();
}
