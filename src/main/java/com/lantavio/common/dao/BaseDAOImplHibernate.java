/*
 * Generic Hibernate DAO that a subclass binds to one entity type through its generic superclass
 * argument. Every operation runs through Spring's HibernateTemplate. The paging query uses one
 * criteria object twice, first for a row count and then for the page fetch.
 */
package com.lantavio.common.dao;

import com.lantavio.common.dto.PageDTO;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.impl.CriteriaImpl;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 基于Hibernate的实体数据库操作实现，实体类型取自子类的泛型参数
 */
public class BaseDAOImplHibernate<T> extends HibernateDaoSupport implements IEntityDAO<T> {

	/**
	 * Reads T from the direct superclass declaration. For example, EventCategoryDAO extends
	 * BaseDAOImplHibernate<EventCategory>, which gives EventCategory.class. The class must
	 * therefore be subclassed with a concrete type argument.
	 */
	@SuppressWarnings("unchecked")
	protected final Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass()
			.getGenericSuperclass()).getActualTypeArguments()[0];

	public T findById(Long id) {
		return getHibernateTemplate().get(entityClass, id);
	}

	@SuppressWarnings("unchecked")
	public T findUniqueBy(String propertyName, Object value) {
		List<T> list = getHibernateTemplate().findByCriteria(
				DetachedCriteria.forClass(entityClass).add(Restrictions.eq(propertyName, value)));
		// Returns null when no row matches, and the first row when several match.
		return list.isEmpty() ? null : list.get(0);
	}

	public void save(T entity) {
		getHibernateTemplate().save(entity);
	}

	public void update(T entity) {
		getHibernateTemplate().update(entity);
	}

	public void deleteByIds(Long[] ids) {
		for (Long id : ids) {
			// Each id is loaded and then deleted as an entity, so entity cascades such as
			// EventCategory's child removal apply.
			getHibernateTemplate().delete(findById(id));
		}
	}

	/**
	 * 分页查询：start为首行，limit为行数；总数统计时去掉排序
	 */
	public PageDTO findPageByCriteria(final DetachedCriteria dc, final int start, final int limit) {
		return getHibernateTemplate().execute(new HibernateCallback<PageDTO>() {

			public PageDTO doInHibernate(Session session) throws HibernateException, SQLException {
				CriteriaImpl criteria = (CriteriaImpl) dc.getExecutableCriteria(session);
				List<Order> orders = new ArrayList<Order>();
				// The orderings are copied out and removed so that the row-count query carries no
				// ORDER BY. They are added back below, before the page fetch.
				for (Iterator<?> it = criteria.iterateOrderings(); it.hasNext();) {
					orders.add(((CriteriaImpl.OrderEntry) it.next()).getOrder());
					it.remove();
				}
				PageDTO page = new PageDTO();
				page.setTotalSize(((Number) criteria.setProjection(Projections.rowCount())
						.uniqueResult()).longValue());
				// Clearing the projection does not restore entity results, so the transformer is
				// reset to ROOT_ENTITY.
				criteria.setProjection(null).setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
				for (Order order : orders) {
					criteria.addOrder(order);
				}
				// start is a zero-based row offset, not a page number: start 1 with limit 1
				// returns the second matching row.
				page.setData(criteria.setFirstResult(start).setMaxResults(limit).list());
				return page;
			}
		});
	}
}
