package app.cells

/** How a group of cells is drawn: [Grouped] in one rounded block, [Plain] as bare rows. */
enum class CellStyle { Grouped, Plain }
