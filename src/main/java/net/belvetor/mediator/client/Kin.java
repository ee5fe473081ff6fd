/*
 * Describes one named, typed element with ownership, size and description metadata. It is a bean
 * that getSimpleCall maps for SOAP transfer, and Relation lookups can be copied into a new,
 * independent instance.
 */
package net.belvetor.mediator.client;

public class Kin {
	private String name = "";
	private String type = "";
	private String semanticType = "";
	private String owner = "";
	/**
	 * -1 marks length, precision and scale as unset. The setters below never write a negative
	 * value, so once set, a field cannot return to -1.
	 */
	private int length = -1;
	private int precision = -1;
	private int scale = -1;
	private String description = "";

	/**
	 * Needed by the Axis bean deserializer, which fills the fields through the setters.
	 */
	public Kin()
	{
	}

	public Kin(String name,String type)
	{
		this.name=name;
		this.type=type;
	}

	/**
	 * Copies the kin with the given name from the relation.
	 */
	public Kin(Relation r, String name)
	{
		// Every field of the looked-up kin is copied one by one, so later changes to this copy do
		// not alter the relation's own Kin object.
		Kin k = r.getKin(name);
		this.name = k.getName();
		this.type = k.getType();
		this.owner = k.getOwner();
		this.length = k.getLength();
		this.precision = k.getPrecision();
		this.scale = k.getScale();
		this.semanticType = k.getSemanticType();
		this.description = k.getDescription();
	}
	/**
	 * Copies the kin at the given position from the relation.
	 */
	public Kin(Relation r, int pos)
	{
		Kin k = r.getKin(pos);
		this.name = k.getName();
		this.type = k.getType();
		this.owner = k.getOwner();
		this.length = k.getLength();
		this.precision = k.getPrecision();
		this.scale = k.getScale();
		this.semanticType = k.getSemanticType();
		this.description = k.getDescription();
	}
	public String getName()
	{
		return name;
	}
	public String getSemanticType()
	{
		return semanticType;
	}
	public String getType()
	{
		return type;
	}
	public void setName(String name)
	{
		this.name=name;
	}
	public void setSemanticType(String semanticType)
	{
		this.semanticType=semanticType;
	}
	public void setType(String type)
	{
		this.type=type;
	}
	
	public int getLength()
	{
		return length;
	}
	public String getOwner()
	{
		return owner;
	}
	public int getPrecision()
	{
		return precision;
	}
	public int getScale()
	{
		return scale;
	}
	public void setLength(int length)
	{
		// A negative argument is ignored and the old value stays; for example, setLength(-5) after
		// setLength(10) leaves the length at 10.
		if (length >= 0) this.length = length;
	}
	public void setOwner(String owner)
	{
		this.owner = owner;
	}
	public void setPrecision(int precision)
	{
		if (precision >= 0) this.precision = precision;
	}
	public void setScale(int scale)
	{
		if (scale >= 0) this.scale = scale;
	}

	/**
	 * Returns the description.
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 * @param description The description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

}
