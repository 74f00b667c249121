/*
 * Mapper that turns each metadata element into a MetadataDefinition with no source, its type, its
 * definition element and a requirement.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDefinition;

class MetadataDefinitionMapper implements Mapper {
	MetadataDefinitionMapper() {}

	public MetadataDefinition parseDefinition(Response e) {
		String type = e.value("@type");
		String requirement = e.value("@requirement");
		Response definition = e.element("definition");
		MetadataDefinition d = new MetadataDefinition(null, type, definition);
		// Only the text mandatory, in any letter case, gives MANDATORY; every other value becomes
		// OPTIONAL.
		if (requirement.equalsIgnoreCase("mandatory")) {
			d.setRequirement(MetadataDefinition.Requirement.MANDATORY);
		} else {
			d.setRequirement(MetadataDefinition.Requirement.OPTIONAL);
		}
		return d;
	}

	@Override
	public Object apply(Object e) {
		return this.parseDefinition((Response) e);
	}
}
