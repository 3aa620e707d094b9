package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

/**
 * Substituto da biblioteca de rede: tipo de tudo que viaja pela rede.
 */
public interface Jogada extends Serializable {
}
