/*
 * Transfer object for a knowledge item, with fields named like KnowledgeInfo's plus flattened
 * category data and attachment input. In the tests, callers fill title, content, categoryNo and
 * attachmentStr to save or update an item. findById and page queries return it with kid,
 * categoryName and attachments filled in.
 */
package com.lantavio.itsm.knowledge.dto;

import com.lantavio.common.config.attachment.entity.Attachment;

import java.util.Date;
import java.util.List;

/**
 * 知识信息DTO，属性与实体同名以便复制
 */
public class KnowledgeDTO {
	private Long kid;
	private String title;
	private String content;
	private String description;
	private String keyWords;
	private String permission;
	private String remark;
	private Date addTime;
	/**
	 * Name of the linked category; the tests expect "Knowledge" for an item saved without
	 * categoryNo.
	 */
	private String categoryName;
	/**
	 * The category's eventId; the tests compare it to the id returned when the category was
	 * created.
	 */
	private Long categoryNo;
	/**
	 * Output counterpart of attachmentStr: the saved Attachment entities, which the tests read
	 * back in the order the paths were given.
	 */
	private List<Attachment> attachments;
	/** 以逗号分隔的附件存储路径 */
	private String attachmentStr;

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
	public String getCategoryName() { return categoryName; }
	public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
	public Long getCategoryNo() { return categoryNo; }
	public void setCategoryNo(Long categoryNo) { this.categoryNo = categoryNo; }
	public List<Attachment> getAttachments() { return attachments; }
	public void setAttachments(List<Attachment> attachments) { this.attachments = attachments; }
	public String getAttachmentStr() { return attachmentStr; }
	public void setAttachmentStr(String attachmentStr) { this.attachmentStr = attachmentStr; }
}
