package com.lantavio.common.config.category.dao;

import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.dao.BaseDAOImplHibernate;

/**
 * 事件分类数据库操作接口实现类
 */
public class EventCategoryDAO extends BaseDAOImplHibernate<EventCategory> implements IEventCategoryDAO {
}
