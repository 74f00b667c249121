/*
 * Mapper used by AssetTemplateGet that turns each template metadata element into a
 * MetadataDefinition. The definition carries a source, a description, instructions and a
 * requirement.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDefinition;

class MetadataDefinitionParser implements Mapper {
	final AssetTemplateGet owner;

	MetadataDefinitionParser(AssetTemplateGet owner) {
		this.owner = owner;
	}

	public MetadataDefinition parseDefinition(Response e) {
		String type = e.value("@type");
		String source = e.value("@source");
		String tag = e.value("@tag");
		String ns = e.value("@ns");
		String requirement = e.value("@requirement");
		String description = e.value("description");
		String instructions = e.value("instructions");
		Response definition = e.element("definition");
		MetadataSource definitionSource = null;
		// A source object is made when any of source, tag or ns is present, with the absent ones
		// passed as null. When none is present the definition gets a null source.
		if (source != null || tag != null || ns != null) {
			definitionSource = new MetadataSource(source, tag, ns);
		}
		MetadataDefinition d = new MetadataDefinition(definitionSource, type, definition);
		d.setInstructions(instructions);
		d.setDescription(description);
		// mandatory in any letter case gives MANDATORY, and anything else gives OPTIONAL.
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
