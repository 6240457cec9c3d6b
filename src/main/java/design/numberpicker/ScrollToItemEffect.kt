package design.numberpicker
