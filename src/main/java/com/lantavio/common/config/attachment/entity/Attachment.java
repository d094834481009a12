/*
 * JPA entity for one stored file: an id the database assigns on insert and the file's storage
 * path; AttachmentService creates one per comma-separated path.
 */
package com.lantavio.common.config.attachment.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 附件：指向一个已存储的文件
 */
@Entity
public class Attachment {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long aid;
	/** 文件存储路径 */
	private String url;

	public Long getAid() { return aid; }
	public void setAid(Long aid) { this.aid = aid; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
