package com.lantavio.common.config.attachment.service;

import com.lantavio.common.config.attachment.entity.Attachment;

import java.util.List;

/**
 * 附件服务接口
 */
public interface IAttachmentService {
	/**
	 * 保存附件
	 * @param attachmentStr 以逗号分隔的文件存储路径
	 * @return 保存的附件
	 */
	public List<Attachment> saveAttachment(String attachmentStr);
}
