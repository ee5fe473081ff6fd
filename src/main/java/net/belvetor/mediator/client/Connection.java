package net.belvetor.mediator.client;

public class Connection {
	private String url = "";
	private String serviceName = "";
	private String connectionType = "";
	public Connection(){ }
	public Connection(String url){
		this(url, null);
	}
	public Connection(String url, String serviceName){
		this.url = url;
		this.serviceName = serviceName;
	}
	/**
	 * Returns the serviceName.
	 * @return String
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * Returns the url.
	 * @return String
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Returns the connectionType.
	 * @return String
	 */
	public String getConnectionType() {
		return connectionType;
	}

	/**
	 * Sets the connectionType.
	 * @param connectionType The connectionType to set
	 */
	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	/**
	 * Sets the serviceName.
	 * @param serviceName The serviceName to set
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * Sets the url.
	 * @param url The url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

}
