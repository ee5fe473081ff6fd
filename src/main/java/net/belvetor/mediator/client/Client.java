package net.belvetor.mediator.client;

public class Client extends Source {
	private String name;
	private String certificate;
	private Directive directive;

	public Client(String name, String certificate) {
		this.name = name;
		this.certificate = certificate;
	}
	public boolean addDirective(Directive d){

		this.setDirective(d);
		return true;
	}
	public boolean removeDirective(int id){
		if (null == directive || directive.getCode() != id) return false;
		return removeDirective(directive);
	}
	public boolean removeDirective(Directive d){
		if (null == directive || directive != d) return false;
		this.setDirective(null);
		return true;
	}
	/**
	 * Returns the certificate.
	 * @return String
	 */
	public String getCertificate() {
		return certificate;
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the certificate.
	 * @param certificate The certificate to set
	 */
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the Directive
	 * @return Directive
	 */
	public Directive getDirective() {
		return directive;
	}

	/**
	 * Sets the directive.
	 * @param directive The directive to set
	 */
	public void setDirective(Directive directive) {
		this.directive = directive;
	}

}
