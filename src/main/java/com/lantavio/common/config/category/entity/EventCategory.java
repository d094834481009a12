/*
 * JPA entity for a node in a self-referencing category tree. Each node points to its parent
 * through parentEvent, and parentChildren is the inverse side mapped by that field. Removing a
 * node cascades to its children and so, recursively, to the whole subtree. Only a root carries
 * categoryRoot, which is how the service finds the top of a tree.
 */
package com.lantavio.common.config.category.entity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * 事件分类树节点，只有树根带有categoryRoot（如Knowledge）
 */
@Entity
public class EventCategory {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long eventId;
	private String eventName;
	/**
	 * Looked up through findUniqueBy("categoryRoot", code); the tests expect it to be null on
	 * every saved subcategory.
	 */
	private String categoryRoot;
	/** 父分类 */
	@ManyToOne
	private EventCategory parentEvent;
	/** 子分类，随父分类删除 */
	@OneToMany(mappedBy = "parentEvent", cascade = CascadeType.REMOVE)
	private List<EventCategory> parentChildren = new ArrayList<EventCategory>();

	public Long getEventId() { return eventId; }
	public void setEventId(Long eventId) { this.eventId = eventId; }
	public String getEventName() { return eventName; }
	public void setEventName(String eventName) { this.eventName = eventName; }
	public String getCategoryRoot() { return categoryRoot; }
	public void setCategoryRoot(String categoryRoot) { this.categoryRoot = categoryRoot; }
	public EventCategory getParentEvent() { return parentEvent; }
	public void setParentEvent(EventCategory parentEvent) { this.parentEvent = parentEvent; }
	public List<EventCategory> getParentChildren() { return parentChildren; }
	public void setParentChildren(List<EventCategory> parentChildren) { this.parentChildren = parentChildren; }
}
