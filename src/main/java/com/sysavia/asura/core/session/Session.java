package com.sysavia.asura.core.session;

import com.sysavia.asura.core.AsuraHandler;
import com.sysavia.asura.core.AsuraMessageFeature;
import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.core.config.Config;
import com.sysavia.asura.exception.AsuraException;

import java.util.List;

/**
 * Transport for one target system. The two query calls block until a reply arrives, while listen
 * returns at once and serves incoming requests on its own thread.
 */
public interface Session {

	
	/**
	 * 同步调用获得单个对象元素
	 * <p>把单个AsuraMessageFeature和Config通过Tibrv传送到远程服务器，并返回对应的单个AsuraModel对象。</p>
	 * @param message 符既AsuraMessageFeature的消息
	 * @param config 目标的配置信息
	 * @return AsuraModel 返回对象
	 * @throws AsuraException
	 */
	public Object queryForObject(AsuraMessageFeature message,Config config) throws AsuraException;
	
	/**
	 * 同步调用获得多个对象的元素
	 * <p>把单个AsuraMessageFeature和Config通过Tibrv传送到远程服务器，并返回对应的AsuraModel对象。</p>
	 * @param message 符既AsuraMessageFeature的消息
	 * @param config 目标的配置信息
	 * @return List 对象为AsuraModel的List
	 * @throws AsuraException
	 */
	public List<AsuraModel> queryForList(AsuraMessageFeature message,Config config) throws AsuraException;
	
	/**
	 * 异步监听并处理消息
	 * <p>建立一个监听端，监听由subject 设置的主题的消息并作相应的处理，该动作针对于为TibrvListener</p>
	 * @param handlelist 处理对象的list
	 * @param config 目标的配置信息
	 */
	public void listen(List<AsuraHandler> handlelist,Config config) throws AsuraException;
	
}
