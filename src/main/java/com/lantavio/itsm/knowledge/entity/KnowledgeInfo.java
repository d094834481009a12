/*
 * JPA entity for one knowledge-base item. It holds text fields, a timestamp, a click counter and a
 * status flag. It links to one EventCategory and to any number of Attachment rows through a join
 * table. KnowledgeDTO uses the same field names so that values can be copied between the two.
 */
package com.lantavio.itsm.knowledge.entity;

import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.config.category.entity.EventCategory;

import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 知识信息
 */
@Entity
public class KnowledgeInfo {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long kid;
	private String title;
	/**
	 * Mapped as a large object, so content is not limited to the default string column length.
	 */
	@Lob
	private String content;
	private String description;
	private String keyWords;
	private String permission;
	private String remark;
	/**
	 * Stored with both date and time, not date only, so items saved moments apart can be ordered
	 * by recency.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date addTime;
	/** 点击率 */
	private int clickRate;
	/** 数据标记，99为已删除 */
	private int dataFlag;
	@ManyToOne
	private EventCategory category;
	@ManyToMany
	private List<Attachment> attachements;

	public Long getKid() { return kid; }
	public void setKid(Long kid) { this.kid = kid; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getKeyWords() { return keyWords; }
	public void setKeyWords(String keyWords) { this.keyWords = keyWords; }
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public Date getAddTime() { return addTime; }
	public void setAddTime(Date addTime) { this.addTime = addTime; }
	public int getClickRate() { return clickRate; }
	public void setClickRate(int clickRate) { this.clickRate = clickRate; }
	public int getDataFlag() { return dataFlag; }
	public void setDataFlag(int dataFlag) { this.dataFlag = dataFlag; }
	public EventCategory getCategory() { return category; }
	public void setCategory(EventCategory category) { this.category = category; }
	public List<Attachment> getAttachements() { return attachements; }
	public void setAttachements(List<Attachment> attachements) { this.attachements = attachements; }
}
