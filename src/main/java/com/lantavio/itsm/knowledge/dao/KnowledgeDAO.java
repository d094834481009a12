/*
 * Loads knowledge records through Hibernate for the service layer. The paged search builds a
 * detached criteria from whichever filter fields of the query object are set, adds an optional
 * sort, and passes it to the inherited paging helper. The two list methods run fixed HQL queries
 * that skip records whose data flag is 99 and cut the result to five rows.
 */
package com.lantavio.itsm.knowledge.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.knowledge.dto.KnowledgeQueryDTO;
import com.lantavio.itsm.knowledge.entity.KnowledgeInfo;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.compass.core.util.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * 知识库数据库操作接口实现类
 */
public class KnowledgeDAO extends BaseDAOImplHibernate<KnowledgeInfo> implements IKnowledgeDAO {

	public PageDTO findAllKnowledgeInfos(KnowledgeQueryDTO querydto,int start, int limit, String sidx, String sord) {
		DetachedCriteria dc = DetachedCriteria.forClass(KnowledgeInfo.class);
		 if(querydto!=null){
			//根据分类查询
			if(querydto.getCategoryNames()!=null&&querydto.getCategoryNames().length>0){
				// The alias joins the category association so the filter can match on the
				// category's eventName. The names array is filled by the caller and already
				// includes the names of the subcategories.
				dc.createAlias("category", "c");
				dc.add(Restrictions.in("c.eventName", querydto.getCategoryNames()));
			}
			//可以根据关键字查询
			if (StringUtils.hasText(querydto.getKeyWord())) {
				// MatchMode.ANYWHERE wraps the value in wildcards on both sides, so a keyword
				// matches anywhere in the keyWords text.
				dc.add(Restrictions.like("keyWords", querydto.getKeyWord(),
						MatchMode.ANYWHERE));
			}
			//根据知识标题查询
			if (StringUtils.hasText(querydto.getTitle())) {
				dc.add(Restrictions.like("title", querydto.getTitle(),
						MatchMode.ANYWHERE));
			}
			//根据知识发布时间段查询
			if(querydto.getStartTime()!=null&&querydto.getEndTime()==null){
				
				dc.add(Restrictions.ge("addTime", querydto.getStartTime()));
			}
			
			if(querydto.getStartTime()==null&&querydto.getEndTime()!=null){
				Calendar endTimeCl = new GregorianCalendar();
				endTimeCl.setTime(querydto.getEndTime());//把当前的日期替换为查询获得时间
				// Adds one day to the end time. The lenient calendar rolls an overflow over, so
				// day 31 of a 31-day month becomes day 1 of the next month. When the end time
				// falls at the start of a day, the upper bound then covers that whole day.
				endTimeCl.set(GregorianCalendar.DAY_OF_MONTH, endTimeCl.get(GregorianCalendar.DAY_OF_MONTH)+1);
				dc.add(Restrictions.le("addTime", endTimeCl.getTime()));
			}
			if(querydto.getStartTime()!=null&&querydto.getEndTime()!=null){
				Calendar endTimeCl = new GregorianCalendar();
				endTimeCl.setTime(querydto.getEndTime());//把当前的日期替换为查询获得时间
				endTimeCl.set(GregorianCalendar.DAY_OF_MONTH, endTimeCl.get(GregorianCalendar.DAY_OF_MONTH)+1);
				// With both ends given, a record must lie between the start time and the shifted
				// end time, both inclusive.
				dc.add( Restrictions.and(Restrictions.le("addTime", endTimeCl.getTime()),
						Restrictions.ge("addTime", querydto.getStartTime())));
			}

		}
		 //根据排序查询
		if(sord!=null&&!sord.equals("")&&sidx!=null&&!sidx.equals("")){
			// The direction test is case-sensitive: only exactly "desc" sorts descending, so
			// "DESC" or any other text sorts ascending. sidx is used as the property name just as
			// it is given.
			if("desc".equals(sord)){
				dc.addOrder(Order.desc(sidx));
			}else{
				dc.addOrder(Order.asc(sidx));
			}
		} 
		return super.findPageByCriteria(dc, start, limit);
	}

	/**
	 * 根据添加时间来倒序查询
	 */
	public List<KnowledgeInfo> findNewKnowledge() {
	    return getHibernateTemplate().executeFind(new HibernateCallback<List<KnowledgeInfo>>() {

			public List<KnowledgeInfo> doInHibernate(Session session) throws HibernateException, SQLException {
			    String hql = " from KnowledgeInfo as k where k.dataFlag!=99 order by k.addTime desc";
			    Query query = session.createQuery(hql);
			    
			    // Offset 0 with a maximum of 5 returns at most the five newest records.
			    query.setFirstResult(0);
			    query.setMaxResults(5);
			    return query.list();
			}
		});
	}

	/**
	 * 根据点击率来倒序查询
	 */
	public List<KnowledgeInfo> findPopularKnowledge() {
		  return getHibernateTemplate().executeFind(
		            new HibernateCallback<List<KnowledgeInfo>>() {

		                public List<KnowledgeInfo> doInHibernate(Session session) throws HibernateException,
		                        SQLException {
		                    String hql = "from KnowledgeInfo as k where k.dataFlag!=99 order by k.clickRate desc";
		                    Query query = session.createQuery(hql);
		                    query.setFirstResult(0);
		                    query.setMaxResults(5);
		                    return query.list();
		                }
		            });
	}

	
	
}
