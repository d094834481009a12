/*
 * Turns a comma-separated string of storage paths into persisted Attachment rows. Each row is
 * saved through the Hibernate session bound to the current transaction, and the rows come back in
 * input order.
 */
package com.lantavio.common.config.attachment.service;

import com.lantavio.common.config.attachment.entity.Attachment;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * 附件服务接口实现类
 */
public class AttachmentService implements IAttachmentService {

	@Autowired
	private SessionFactory sessionFactory;

	@Transactional
	public List<Attachment> saveAttachment(String attachmentStr) {
		List<Attachment> attachments = new ArrayList<Attachment>();
		// The tokenizer trims each token and skips empty ones, so "a.doc, b.pdf" gives the URLs
		// "a.doc" and "b.pdf".
		for (String url : StringUtils.tokenizeToStringArray(attachmentStr, ",")) {
			Attachment attachment = new Attachment();
			attachment.setUrl(url);
			sessionFactory.getCurrentSession().save(attachment);
			attachments.add(attachment);
		}
		return attachments;
	}
}
