package wv.common.list;

import java.util.List;

import wv.common.api.IDestory;

/**
 * 持久化操作句柄接口
 */
public interface PersistQueue$IPersistHandler extends IDestory
{
    /** 插入数据库 */
    public void insert(PersistQueue$PersistObj persistObj);

    /** 更新数据库 */
    public void update(PersistQueue$PersistObj persistObj);

    /** 更新生命时间 */
    public void updateLifeTime(PersistQueue$PersistObj persistObj);

    /** 从数据库删除 */
    public void delete(PersistQueue$PersistObj persistObj);

    /** 查询数据库 */
    public List select();

    /** 清空 */
    public void clear();

}
