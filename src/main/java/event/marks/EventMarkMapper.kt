package event.marks

import app.marks.MarkUi

/**
 * Основной функционал:
 *  - Преобразовать [MarkUi] в мапу для аналитики
 *
 * @param mark объект UI [MarkUi]
 *
 * @return мапу
 */
internal fun markToMap(mark: MarkUi): Map<String, Any?> {
    // Booleans go out as "true"/"false" strings; only whether the name is empty is sent.
    return mapOf(
        "id" to mark.markId,
        "is_empty_name" to mark.name.isEmpty().toString(),
        "color" to mark.color,
        "is_default" to mark.isDefault.toString(),
        "display_order" to mark.displayOrder,
        "palette_color" to mark.paletteColor.name
    )
}
